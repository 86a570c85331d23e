/*
 * Declares the barcode scanner control API. A caller gets an instance from a Context, connects the
 * decoder, opens the scanner, starts and stops a decode, and reads or writes paired settings for
 * output text, feedback, timing and symbologies. Every constructor and method body here throws a
 * RuntimeException. So no call returns a value or changes state in this code, and only the
 * signatures and the data classes they exchange are fixed. Symbology data comes back as FatherData
 * groups, each holding ChildrenData entries.
 */
package android.bld;

import android.bld.scan.aidl.FatherData;
import android.content.Context;

import java.util.ArrayList;

/**
 * @description 扫描控制类
 */
public class ScanManager {
    /**
     * Package-private, so code outside android.bld cannot construct one and must go through
     * getDefaultInstance. The body throws as well.
     */
    ScanManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * @param context 上下文
     * @return 扫描控制类实例
     * @description 获取默认的扫描实例
     */
    public static ScanManager getDefaultInstance(Context context) {
        // Static, so a caller needs no existing instance; the Context is its only input.
        throw new RuntimeException("Stub!");
    }

    /**
     * @return API 版本号
     * @description 获取API 版本号
     */
    public String getAPIVer() {
        throw new RuntimeException("Stub!");
    }

    /**
     * @return 解码器版本号
     * @description 获取解码器版本号
     */
    public String getDecoderVer() {
        throw new RuntimeException("Stub!");
    }

    /**
     * @return 控制逻辑版本号
     * @description 获取控制逻辑版本号
     */
    public String getCtlLogicVer() {
        throw new RuntimeException("Stub!");
    }

    /**
     * @return 支持的码制列表
     * @description 获取码制列表
     */
    public ArrayList<FatherData> getSymbologyList() {
        // The result is a concrete ArrayList of FatherData. Each entry carries a symbology ID, a
        // title and a List of ChildrenData, and each child holds its own symbology ID, parameter
        // ID, title and integer state.
        throw new RuntimeException("Stub!");
    }

    /**
     * @description 解码器初始化码制设置
     */
    public void initSymbologySettings() {
        throw new RuntimeException("Stub!");
    }

    /**
     * 获得扫描设备类型
     *
     * @return {@link android.bld.scan.configuration.ScannerType}
     */
    public int getScannerType() {
        // ScannerType uses 0 for no scanner, and its other values run 1 to 11, 16 and 17, and 33
        // to 39. The range has gaps, so a switch over the result needs a default branch.
        throw new RuntimeException("Stub!");
    }

    public boolean isScannerConflicted() {
        throw new RuntimeException("Stub!");
    }

    /**
     * decoderConnect and decoderDisconnect return void, so unlike openScanner and closeScanner
     * they report no success flag; isDecoderConnected is the query for their outcome.
     */
    public void decoderConnect() {
        throw new RuntimeException("Stub!");
    }

    public void decoderDisconnect() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Deprecated. isDecoderConnected below has the same no-argument boolean signature and is not
     * deprecated.
     */
    @Deprecated
    public boolean getDecoderStatus() {
        throw new RuntimeException("Stub!");
    }

    public boolean isDecoderConnected() {
        throw new RuntimeException("Stub!");
    }

    /**
     * openScanner, closeScanner, startDecode, stopDecode and stopDecodeImmediately declare no
     * checked exceptions, so success or failure can show only through the returned boolean.
     */
    public boolean openScanner() {
        throw new RuntimeException("Stub!");
    }

    public boolean closeScanner() {
        throw new RuntimeException("Stub!");
    }

    public boolean startDecode() {
        throw new RuntimeException("Stub!");
    }

    public boolean stopDecode() {
        throw new RuntimeException("Stub!");
    }

    /**
     * There are two stop calls, stopDecode and this one, and both take no arguments and return
     * boolean.
     */
    public boolean stopDecodeImmediately() {
        throw new RuntimeException("Stub!");
    }

    public boolean isScannerOpen() {
        throw new RuntimeException("Stub!");
    }

    /**
     * ScanConfig defines Intent extra keys "prefix", "suffix" and "filter" for
     * ACTION_SCAN_COMMON_SETTINGS, next to these three String settings.
     */
    public void setPrefix(String prefix) {
        throw new RuntimeException("Stub!");
    }

    public String getPrefix() {
        throw new RuntimeException("Stub!");
    }

    public void setSuffix(String suffix) {
        throw new RuntimeException("Stub!");
    }

    public String getSuffix() {
        throw new RuntimeException("Stub!");
    }

    public void setFilter(String filter) {
        throw new RuntimeException("Stub!");
    }

    public String getFilter() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The beep setting is an int mode, while sound, vibrate and LED below are plain booleans.
     */
    public void setBeepMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    public int getBeepMode() {
        throw new RuntimeException("Stub!");
    }

    public void setPlaySound(boolean sound) {
        throw new RuntimeException("Stub!");
    }

    public boolean getPlaySound() {
        throw new RuntimeException("Stub!");
    }

    public void setVibrate(boolean vibrate) {
        throw new RuntimeException("Stub!");
    }

    public boolean getVibrate() {
        throw new RuntimeException("Stub!");
    }

    public void setScanLED(boolean enbaled) {
        throw new RuntimeException("Stub!");
    }

    public boolean getScanLED() {
        throw new RuntimeException("Stub!");
    }

    public void setContinueScan(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    public boolean getContinueScan() {
        throw new RuntimeException("Stub!");
    }

    public void setMultiDecode(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    public boolean getMultiDecode() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The read count is an int set apart from the multi-decode boolean above it.
     */
    public void setMultiReadNumber(int num) {
        throw new RuntimeException("Stub!");
    }

    public int getMultiReadNumber() {
        throw new RuntimeException("Stub!");
    }

    public void setDisableSameBarcode(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    public boolean getDisableSameBarcode() {
        throw new RuntimeException("Stub!");
    }

    public void setBroadcastAction(String action) {
        throw new RuntimeException("Stub!");
    }

    public String getBroadcastAction() {
        throw new RuntimeException("Stub!");
    }

    public void setBroadcastKey(String key) {
        throw new RuntimeException("Stub!");
    }

    public String getBroadcastKey() {
        throw new RuntimeException("Stub!");
    }

    public void setDecodeMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    public int getDecodeMode() {
        throw new RuntimeException("Stub!");
    }

    public void setOPMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    public int getOPMode() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The end mark is an int here. ScanConfig declares END_MARK_NONE_MODE, END_MARK_LINEFEEDS_MODE
     * and END_MARK_TABCHARACTER_MODE as ints 0 to 2, and separately END_MARK_LINEFEEDS and
     * END_MARK_TABCHARACTER as chars 10 and 9 (line feed and tab), so a mode number and a mark
     * character are different values.
     */
    public void setEndMark(int mark) {
        throw new RuntimeException("Stub!");
    }

    public int getEndMark() {
        throw new RuntimeException("Stub!");
    }

    public void setHandleKey(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    public boolean getHandleKey() {
        throw new RuntimeException("Stub!");
    }

    /**
     * This is the only setter in the class that returns a value; it yields a boolean where every
     * other setter is void.
     */
    public boolean setIntervalTime(int interval) {
        throw new RuntimeException("Stub!");
    }

    public int getIntervalTime() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The timeout is a bare int, and the signature carries no unit.
     */
    public void setDecodeTimeout(int timeout) {
        throw new RuntimeException("Stub!");
    }

    public int getDecodeTimeout() {
        throw new RuntimeException("Stub!");
    }

    public void setLiftToStop(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    public boolean getLiftToStop() {
        throw new RuntimeException("Stub!");
    }

    public void setLightsMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    public int getLightsMode() {
        throw new RuntimeException("Stub!");
    }

    public void setExposureMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    public int getExposureMode() {
        throw new RuntimeException("Stub!");
    }

    public void setAimerEnable(boolean enbaled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAimerEnable() {
        throw new RuntimeException("Stub!");
    }

    public void setSaveImage(int button) {
        throw new RuntimeException("Stub!");
    }

    public int getSaveImage() {
        throw new RuntimeException("Stub!");
    }

    public void setAsciiRecognizable(boolean enbaled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAsciiRecognizable() {
        throw new RuntimeException("Stub!");
    }

    public void setReplaceContent(String content) {
        throw new RuntimeException("Stub!");
    }

    public String getReplaceContent() {
        throw new RuntimeException("Stub!");
    }

    public void setRmHeadLen(int rmHeadLen) {
        throw new RuntimeException("Stub!");
    }

    public int getRmHeadLen() {
        throw new RuntimeException("Stub!");
    }

    public void setRmTailLen(int rmTailLen) {
        throw new RuntimeException("Stub!");
    }

    public int getRmTailLen() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Generic string parameters are keyed by a String paramID, and getString takes the fallback
     * valDefault as its second argument.
     */
    public void setString(String paramID, String value) {
        throw new RuntimeException("Stub!");
    }

    public String getString(String paramID, String valDefault) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Takes two parallel int arrays, so paramValues[i] belongs to paramIDs[i]. getSYMValueInts
     * takes only the ID array and returns an int array.
     */
    public void setSYMValueInts(int[] paramIDs, int[] paramValues) {
        throw new RuntimeException("Stub!");
    }

    public int[] getSYMValueInts(int[] paramIDs) {
        throw new RuntimeException("Stub!");
    }

    /**
     * enableAllSYM, enableSYM1D and enableSYM2D each switch a whole group with one flag. enableSYM
     * takes the flag first and the symbology second, the reverse of the ID-then-value order in
     * setSYMValueInts.
     */
    public void enableAllSYM(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    public void enableSYM(boolean enable, int symbology) {
        throw new RuntimeException("Stub!");
    }

    public void enableSYM1D(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    public void enableSYM2D(boolean enable) {
        throw new RuntimeException("Stub!");
    }

    /**
     * isSYMEnabled and isSYMSupported take the same int symbology but are separate queries: one
     * asks whether it is switched on, the other whether it is supported at all.
     */
    public boolean isSYMEnabled(int symbology) {
        throw new RuntimeException("Stub!");
    }

    public boolean isSYMSupported(int symbology) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Takes no arguments and returns nothing, so a caller learns nothing from the call itself
     * about which settings it touched.
     */
    public void resetScan() {
        throw new RuntimeException("Stub!");
    }
}
