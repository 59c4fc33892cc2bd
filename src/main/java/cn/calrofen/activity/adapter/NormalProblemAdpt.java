/*
 * Shows the titles of NomalProblemInfo entries, one per row of layout_normalproblem_item, reusing
 * rows through a NormalProblemHolder that caches the row's single TextView in the view tag.
 */
package cn.calrofen.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calrofen.activity.R;
import cn.calrofen.activity.bean.NomalProblemInfo;

import java.util.List;

public class NormalProblemAdpt extends BaseAdapter{

    private Context context;
    private List<NomalProblemInfo> nomalProblemInfos;
    public NormalProblemAdpt(Context context,List<NomalProblemInfo> nomalProblemInfos) {
        this.context = context;
        this.nomalProblemInfos = nomalProblemInfos;
    }
    @Override
    public int getCount() {
        // The list must not be null; an empty list gives no rows.
        return nomalProblemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return nomalProblemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NormalProblemHolder holder = null;
        NomalProblemInfo normalProblemInfo = nomalProblemInfos.get(position);
        // A holder is created only when a new row is inflated; recycled rows bring theirs back
        // from the tag.
        if (convertView == null)
        {
            convertView = View.inflate(context,R.layout.layout_normalproblem_item, null);
            holder=new NormalProblemHolder(this);
            holder.textView=(TextView) convertView.findViewById(R.id.tv_nomalproblem_item);
            convertView.setTag(holder);
        }
        else
        {
            holder=(NormalProblemHolder) convertView.getTag();
        }
        // The title is set on every bind, which replaces whatever text a recycled row showed.
        holder.textView.setText(normalProblemInfo.getTitle());
        return convertView;
    }

}
