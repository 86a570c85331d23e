package scanner;

import android.bld.ScanManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the handheld's scanner (a device): the real ScanManager comes with the device's
 * system, and the one in src/ is the SDK's compile stub whose every body throws. This Robolectric
 * shadow, registered for every run in robolectric.properties, takes its place with just the
 * members ScannerViewModel calls. {@link #scan} is the scanner's trigger: it sends the broadcast
 * the app set up, the code's bytes under the key and their count under "length".
 */
@Implements(value = ScanManager.class, isInAndroidSdk = false)
public class ShadowScanManager {

    private static ScanManager defaultInstance;
    private static ShadowScanManager scanner;
    private static Context context;

    private boolean open;
    private String broadcastAction = "";
    private String broadcastKey = "";

    @Implementation
    protected void __constructor__() {
        scanner = this;
    }

    @Implementation
    protected static ScanManager getDefaultInstance(Context aContext) throws ReflectiveOperationException {
        if (defaultInstance == null) {
            Constructor<ScanManager> constructor = ScanManager.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            defaultInstance = constructor.newInstance();
            context = aContext.getApplicationContext();
        }
        return defaultInstance;
    }

    @Implementation
    protected void setOPMode(int mode) {
        // One output mode here: scan() always broadcasts.
    }

    @Implementation
    protected boolean openScanner() {
        open = true;
        return true;
    }

    @Implementation
    protected boolean closeScanner() {
        open = false;
        return true;
    }

    @Implementation
    protected boolean isScannerOpen() {
        return open;
    }

    @Implementation
    protected void setBroadcastAction(String action) {
        broadcastAction = action;
    }

    @Implementation
    protected String getBroadcastAction() {
        return broadcastAction;
    }

    @Implementation
    protected void setBroadcastKey(String key) {
        broadcastKey = key;
    }

    @Implementation
    protected String getBroadcastKey() {
        return broadcastKey;
    }

    /** Reads a code as the open scanner does and broadcasts it; a closed scanner reads nothing. */
    public static void scan(String code) {
        if (scanner == null || !scanner.open) {
            return;
        }
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        context.sendBroadcast(new Intent(scanner.broadcastAction)
                .setPackage(context.getPackageName())
                .putExtra(scanner.broadcastKey, bytes)
                .putExtra("length", bytes.length));
    }

    @Resetter
    public static void reset() {
        defaultInstance = null;
        scanner = null;
        context = null;
    }
}
