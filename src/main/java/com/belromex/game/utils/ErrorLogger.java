/*
 * Appends timestamped error text to a log file through one shared instance obtained from
 * getInstance. logThrowable renders a throwable into a reused byte buffer, adding memory figures
 * for OutOfMemoryError, and passes the text to log, which hands it to writeLine. writeLine opens
 * the file in append mode for each entry, then writes, flushes and closes it, so no stream stays
 * open between calls.
 */
package com.belromex.game.utils;

import android.app.ActivityManager;
import android.os.Debug;

import com.belromex.game.GameController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorLogger {
    public static boolean enabled;
    public static final File logFile;

    static {
        enabled = true;
        logFile = new File("/sdcard/example/games/legend_world/legend_error.txt");
    }

    /**
     * Every call reuses the formatter, Date, buffer and builder instead of creating new ones for
     * each entry.
     */
    private SimpleDateFormat dateFormat;
    private Date date;
    private ByteArrayOutputStream buffer;
    private StringBuilder lineBuilder;

    public static ErrorLogger getInstance() {
        return LoggerHolder.instance;
    }

    /**
     * The constructor is package-private so that LoggerHolder can create the single instance.
     */
    ErrorLogger() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = new Date();
        buffer = new ByteArrayOutputStream();
        lineBuilder = new StringBuilder();
    }

    public void logThrowable(Throwable e) {
        // Clears the text left by the previous call before the new report is printed.
        buffer.reset();
        PrintStream ps = new PrintStream(this.buffer);
        if (e instanceof OutOfMemoryError) {
            ps.println("!!!OutOfMemory:----------------");
            long maxSize = Runtime.getRuntime().maxMemory();
            // Each figure is shown both in MiB and in bytes. For example, 268435456 bytes divided
            // by 1048576 prints as 256.00M(268435456).
            ps.println(String.format("MaxMemory: %.02fM(%d)",
                    Float.valueOf(maxSize / 1048576.0f),
                    Long.valueOf(maxSize)));

            maxSize = Runtime.getRuntime().totalMemory();
            ps.println(String.format("TotalMemory: %.02fM(%d)",
                    Float.valueOf(maxSize / 1048576.0f),
                    Long.valueOf(maxSize)));

            maxSize = Runtime.getRuntime().freeMemory();
            ps.println(String.format("FreeMemory: %.02fM(%d)",
                    Float.valueOf(maxSize / 1048576.0f),
                    Long.valueOf(maxSize)));

            maxSize = Debug.getNativeHeapAllocatedSize();
            ps.println(String.format("NativeHeapAllocatedSize: %.02fM(%d)",
                    Float.valueOf(maxSize / 1048576.0f),
                    Long.valueOf(maxSize)));

            // System-wide memory figures come from GameController. availMem is the free RAM, and
            // threshold is the level at which the system treats memory as low.
            ActivityManager.MemoryInfo info = GameController.getInstance().getMemoryInfo();

            maxSize = info.availMem;
            ps.println(String.format("AvailMem: %.02fM(%d)",
                    Float.valueOf(maxSize / 1048576.0f),
                    Long.valueOf(maxSize)));
            maxSize = info.threshold;
            ps.println(String.format("Threshold: %.02fM(%d)",
                    Float.valueOf(maxSize / 1048576.0f),
                    Long.valueOf(maxSize)));
            ps.println("LowMemory: " + info.lowMemory);
        }
        // The stack trace follows the memory figures, or stands alone for any other throwable.
        e.printStackTrace(ps);
        log(this.buffer.toString());
    }

    public void log(String msg) {
        writeLine(msg);
    }

    public void flush() {
    }

    private OutputStream openLogStream() {
        // Returns null when the file cannot be opened, for example when its folder is missing, and
        // writeLine then skips the write.
        OutputStream ostream = null;
        try {
            ostream = new FileOutputStream(logFile, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ostream;
    }

    private void writeLine(String text) {
        lineBuilder.setLength(0);
        date.setTime(System.currentTimeMillis());
        String time = dateFormat.format(date);
        // The newline goes before each entry, so a new file begins with an empty line and the last
        // entry has no trailing newline.
        lineBuilder.append('\n').append(time).append(' ').append(text);
        try {
            OutputStream ostream = openLogStream();
            if (ostream != null) {
                try {
                    // getBytes uses the platform default charset. The inner finally closes the
                    // stream even if the write fails, and the outer catch only prints the error,
                    // so an IO failure never reaches the caller.
                    ostream.write(lineBuilder.toString().getBytes());
                    ostream.flush();
                } finally {
                    ostream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
