package com.example.lc_print_sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the handheld's printer SDK, which is part of the device and can't be had here.
 * It holds just the members PrintManager calls. Settings and content are queued into a job;
 * start() ends the job as the printer does: it keeps what was printed (copies of the bitmaps, the
 * feeds and settings) in {@link #jobs}, and reports the job's state to the listener on the main
 * thread: 0 when it printed, else the fault that a run has set in {@link #state} (1 busy,
 * 2 overheat, 3 out of paper, 4 low battery, 16 not open), as the real printer reports its own.
 */
public class PrintUtil {

    public interface PrinterBinderListener {
        void onPrintCallback(int state);

        void onVersion(String version);
    }

    /** One finished job: the settings it ran with and what it put on paper. */
    public static final class Job {
        public boolean markEnabled;
        public int unwindPaperLen;
        public int feedPaperSpace;
        public int lines;
        public final List<Bitmap> bitmaps = new ArrayList<>();
    }

    /** Jobs the printer has printed, oldest first. */
    public static final List<Job> jobs = Collections.synchronizedList(new ArrayList<>());

    /** The state the printer reports for each job: 0 prints; null never answers. */
    public static Integer state = 0;

    private static PrintUtil instance;
    private static PrinterBinderListener listener;
    private static Job current = new Job();

    private PrintUtil() {
    }

    public static synchronized PrintUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PrintUtil();
        }
        return instance;
    }

    public static void setPrintEventListener(PrinterBinderListener printerBinderListener) {
        listener = printerBinderListener;
    }

    public static void printEnableMark(boolean enable) {
        current.markEnabled = enable;
    }

    public static void setUnwindPaperLen(int len) {
        current.unwindPaperLen = len;
    }

    public static void setFeedPaperSpace(int space) {
        current.feedPaperSpace = space;
    }

    public static void printBitmap(int align, Bitmap bitmap) {
        current.bitmaps.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static void printLine(int lines) {
        current.lines += lines;
    }

    public static void start() {
        Job job = current;
        current = new Job();
        Integer result = state;
        if (result == null) {
            return;
        }
        if (result == 0) {
            jobs.add(job);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPrintCallback(result);
            }
        });
    }
}
