/*
 * Adds nothing to BaseActivity, so the screen behaves exactly as BaseActivity does.
 */
package cn.calrofen.activity;

public class Go_withdraw_depositAct extends BaseActivity
{
}
