/*
 * Writes each uncaught exception to a dated text file and then ends the process. Once installed as
 * a thread's uncaught exception handler, it builds a report of the current time, every field
 * declared on Build, and the stack trace. It appends the report to the log file and calls
 * System.exit(0) on every path.
 */
package cn.calrofen.crash;

import android.os.Build;

import cn.calrofen.activity.app.AppSettings;
import cn.calrofen.activity.util.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashHandler implements
		Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = null;
	public static final String logDir = AppSettings.getLogDir() + "log/";
	/**
	 * Computed once when the class loads, so a process that keeps running past midnight still
	 * writes to the earlier day's file.
	 */
	public static final String logFileName = (new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault())).format(new Date())
			+ ".txt";

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		try {
			String curTime = DateUtil.nowDateTime();

			StringBuffer buffer = new StringBuffer();
			buffer.append(curTime);
			buffer.append("\n");
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				String name = field.getName();
				field.setAccessible(true);
				// Read with a null receiver, which works for static fields; a null value throws
				// here and jumps to the outer catch, which exits without writing a log.
				String value = field.get(null).toString();
				buffer.append(name).append(":").append(value);
				buffer.append("\n");
			}
			buffer.append("---------------------------------------------")
					.append("\n");
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			ex.printStackTrace();
			buffer.append(writer.toString());
			buffer.append("---------------------end------------------------")
					.append("\n");
			String result = buffer.toString();

			 File dir = new File(logDir);
			 if (!dir.exists()) {
			 dir.mkdirs();
			 }
			 File logFile = new File(dir, logFileName);

			 FileOutputStream fos;
			 try {
			 // Opens in append mode, so several crashes on the same day collect in one file.
			 fos = new FileOutputStream(logFile, true);
			 fos.write(result.getBytes());
			 fos.close();
			 } catch (FileNotFoundException e) {
			 e.printStackTrace();
			 } catch (IOException e) {
			 e.printStackTrace();
			 }
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
		System.exit(0);
	}
}
