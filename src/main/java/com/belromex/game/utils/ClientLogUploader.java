/*
 * Uploads the client error log to the server on a background thread. start runs only when the log
 * holds a reportable line and only once per instance. The thread first sends a text header with
 * device, screen and memory details as a 7700 request, waits 30 seconds, and then sends the log as
 * gzipped chunks of up to 100 lines. It deletes the log afterwards. Lines containing "####" and
 * blank lines are ignored both when checking and when uploading. The header and every chunk carry
 * the same startTime, which ties them to one report.
 */
package com.belromex.game.utils;

import android.app.ActivityManager;
import android.os.Debug;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.DataRequest7700;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.zip.GZIPOutputStream;

public class ClientLogUploader implements Runnable {

    public static ClientLogUploader getInstance() {
        // The instance lives in LogUploaderHolder and is created when that class is first
        // initialised.
        return LogUploaderHolder.instance;
    }

    ClientLogUploader() {
    }

    private Thread thread = null;
    /**
     * Never reset, so every start after the first returns without uploading, even once the thread
     * has finished.
     */
    private boolean started = false;
    private long startTime;

    public void start() {
        // Checked before setting any state so that no thread is created when there is nothing to
        // send.
        if(!hasPendingReport()) return;

        startTime = System.currentTimeMillis();
        started = true;
        thread = new Thread(this);
        thread.start();
    }

    // True if the error log holds at least one non-empty line without the "####" marker.
    private boolean hasPendingReport() {
        if (started) return false;

        BufferedReader reader = null;
        try {
            // A missing or zero-length log counts as nothing to report.
            if (!ErrorLogger.logFile.exists() || ErrorLogger.logFile.length() == 0) return false;
            reader = new BufferedReader(new FileReader(ErrorLogger.logFile));
            String line = null;
            while ((line = reader.readLine()) != null)
                if ((line.indexOf("####") < 0) && (line.trim().length() > 0)) return true;
        } catch (Throwable e) {
        } finally {
            if (reader != null) try {
                reader.close();
            } catch (Throwable e) {
            }
        }
        return false;
    }

    private void buildReport() {
        DataRequest7700 req = new DataRequest7700();
        req.setCommand(7700);
        req.timestamp = startTime;
        // Header request: text only in head, data left null; chunks use the opposite layout in
        // sendReport.
        req.data = null;

        ByteArrayOutputStream head = new ByteArrayOutputStream();
        PrintStream printer = new PrintStream(head);
        printer.println(String.format("ClientTime: %s", GameUtils.formatDateTime(startTime)));
        printer.println(String.format("DeviceModel: %s", AppState.deviceModel));
        printer.println(String.format("OS: %s", "android"));
        printer.println(String.format("OSVersion: %s", AppState.osVersion));
        printer.println(String.format("GLRender: %s", AppConfig.getGlRenderer()));
        printer.println(String.format("ScreenSize: %d x %d", AppConfig.getScreenWidth(), AppConfig.getScreenHeight()));
        printer.println(String.format("ClientVersion: %s", AppState.getSessionToken()));
        printer.println(String.format("MoveControl: %s", GameController.getInstance().dragEnabled ? "VirtualJoystick" :"Tap"));
        long memory = Runtime.getRuntime().maxMemory();
        // Memory is printed in megabytes and raw bytes, e.g. 268435456 becomes
        // "256.00M(268435456)".
        printer.println(String.format("MaxMemory: %.02fM(%d)",memory/(1024.f*1024.f), memory));
        memory = Runtime.getRuntime().totalMemory();
        printer.println(String.format("TotalMemory: %.02fM(%d)",memory/(1024.f*1024.f), memory));
        memory = Runtime.getRuntime().freeMemory();
        printer.println(String.format("FreeMemory: %.02fM(%d)",memory/(1024.f*1024.f), memory));

        memory = Debug.getNativeHeapAllocatedSize();
        printer.println(String.format("NativeHeapAllocatedSize: %.02fM(%d)",memory/(1024.f*1024.f), memory));
        ActivityManager.MemoryInfo memoryInfo = GameController.getInstance().getMemoryInfo();
        printer.println(String.format("AvailMem: %.02fM(%d)",memoryInfo.availMem/(1024.f*1024.f), memoryInfo.availMem));
        printer.println(String.format("Threshold: %.02fM(%d)",memoryInfo.threshold/(1024.f*1024.f), memoryInfo.threshold));
        printer.println("LowMemory: "+memoryInfo.lowMemory);

        printer.close();

        req.head = head.toString();
        GameController.getInstance().socketClient.send(req);
    }

    private void sendReport(byte[] data) {
        DataRequest7700 req = new DataRequest7700();
        req.setCommand(7700);
        req.timestamp = startTime;
        req.head = null;
        req.data = data;
        GameController.getInstance().socketClient.send(req);
    }

    // Sends the log gzipped in chunks of 100 lines, pausing one second between chunks.
    public void uploadLines(BufferedReader reader) throws IOException, InterruptedException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is a complete gzip stream: closing the printer finishes the gzip trailer
        // before the bytes are taken, then the buffer is reset for a fresh stream.
        GZIPOutputStream zip = new GZIPOutputStream(out);
        PrintStream printer = new PrintStream(zip);
        String line = null;
        int count = 0;
        while ((line = reader.readLine()) != null) {
            if ((line.indexOf("####") >= 0) || (line.trim().length() == 0)) {
                continue;
            }

            printer.println(line);
            count++;
            
            // E.g. 250 kept lines go out as chunks of 100, 100 and 50.
            if (count >= 100)
            {
              printer.close();
              sendReport(out.toByteArray());
              out.reset();
              zip = new GZIPOutputStream(out);
              printer = new PrintStream(zip);
              // Spaces out the chunks by one second on the uploader thread.
              Thread.sleep(1000);
              count = 0;
            }

        }
        printer.close();
        // The gzip header is written when the stream is created, so this final chunk is sent even
        // when it holds no lines.
        if (out.size() > 0) sendReport(out.toByteArray());
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        try {
            buildReport();
            // Thirty seconds pass between the header and the log chunks.
            Thread.sleep(30000);
            reader = new BufferedReader(new FileReader(ErrorLogger.logFile));
            uploadLines(reader);
            reader.close();
            // The result of delete is ignored; a failure before this point leaves the log file in
            // place.
            if (ErrorLogger.logFile.delete());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) try {
                reader.close();
            } catch (Exception ex) {
            }
        }
    }
}
