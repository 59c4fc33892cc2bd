/*
 * Persists objects with Java serialization. save creates the parent folders and writes one object,
 * and load reads it back. Errors are printed and never thrown.
 */
package cn.calrofen.activity.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以Java序列化保存和读取对象，路径为null时不做任何事
 */
public final class FileStore {

	public static void save(Object obj, String path) {
		if (path == null) {
			return;
		}
		try {
			File file = new File(path);
			// A path with no parent folder makes getParentFile return null, and the resulting
			// NullPointerException lands in the catch below.
			file.getParentFile().mkdirs();
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(obj);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 路径为null、文件不存在或读取失败时返回null
	public static Object load(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
			Object obj = in.readObject();
			in.close();
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
