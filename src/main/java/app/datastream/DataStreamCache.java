/*
 * Keeps per-pid chart samples in three parallel lists of DataStreamBuffer, indexed by pid, so live
 * chart code can read them back later. recordChartValue is the entry point: a numeric string is
 * timestamped and passed to appendChartData, and any other string wipes that pid's buffers through
 * resetChartBuffers. getChartData and getShortChartData only read. They never grow the lists, so
 * they return an empty list for a pid that has not been written yet. All state is static and
 * shared, and JNIConstant.isRecordDataStream decides whether the record list takes part.
 */
package app.datastream;

import app.text.StringUtils;

import com.syvilio.tabscanap.bean.normal.DataStreamChartBean;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.DataStreamBuffer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DataStreamCache {
    /**
     * Buffers built with 60, one per pid, filled by the same appends as chartBuffers.
     */
    public static ArrayList<DataStreamBuffer<DataStreamChartBean>> shortChartBuffers = new ArrayList<>();
    /**
     * Buffers built with 20*1000, one per pid; the index in the list is the pid.
     */
    public static ArrayList<DataStreamBuffer<DataStreamChartBean>> chartBuffers = new ArrayList<>();
    // Only filled while JNIConstant.isRecordDataStream is set
    public static ArrayList<DataStreamBuffer<DataStreamChartBean>> recordBuffers = new ArrayList<>();

    /**
     * Appends the same bean object to every list in play. Each list is first padded so that index
     * pid exists. For example, pid 3 on an empty list adds four new buffers (0 to 3) before
     * get(3).
     */
    public static void appendChartData(DataStreamChartBean data, int pid){
        // The fields are public and can be set to null from outside, so each list is recreated
        // before use.
        if (recordBuffers == null) {
            recordBuffers = new ArrayList<>();
        }
        if (chartBuffers == null) {
            chartBuffers = new ArrayList<>();
        }
        if (shortChartBuffers == null) {
            shortChartBuffers = new ArrayList<>();
        }
        // When recording is off, recordBuffers is not touched, so its size can lag behind the
        // other lists.
        if (JNIConstant.isRecordDataStream){
            while (recordBuffers.size() <= pid) {
                recordBuffers.add(new DataStreamBuffer<>(20*1000));
            }
            DataStreamBuffer<DataStreamChartBean> recordBuffer = recordBuffers.get(pid);
            recordBuffer.append(data);
        }
        while (chartBuffers.size() <= pid) {
            chartBuffers.add(new DataStreamBuffer<>(20*1000));
        }
        DataStreamBuffer<DataStreamChartBean> chartBuffer = chartBuffers.get(pid);
        chartBuffer.append(data);
        while (shortChartBuffers.size() <= pid) {
            shortChartBuffers.add(new DataStreamBuffer<>(60));
        }
        DataStreamBuffer<DataStreamChartBean> shortChartBuffer = shortChartBuffers.get(pid);
        shortChartBuffer.append(data);
    }

    /**
     * Swaps in fresh buffers at pid rather than clearing them, so a list obtained earlier from the
     * old buffer is not affected by later appends. It uses the same padding as appendChartData, so
     * any pid at or above zero is valid.
     */
    public static void resetChartBuffers(int pid) {
        if (recordBuffers == null) {
            recordBuffers = new ArrayList<>();
        }
        if (chartBuffers == null) {
            chartBuffers = new ArrayList<>();
        }
        if (shortChartBuffers == null) {
            shortChartBuffers = new ArrayList<>();
        }
        // As in appendChartData, the record buffer is reset only while recording is on.
        if (JNIConstant.isRecordDataStream){
            while (recordBuffers.size() <= pid) {
                recordBuffers.add(new DataStreamBuffer<>(20*1000));
            }
            recordBuffers.set(pid, new DataStreamBuffer<>(20*1000));
        }
        while (chartBuffers.size() <= pid) {
            chartBuffers.add(new DataStreamBuffer<>(20*1000));
        }
        chartBuffers.set(pid, new DataStreamBuffer<>(20*1000));
        while (shortChartBuffers.size() <= pid) {
            shortChartBuffers.add(new DataStreamBuffer<>(60));
        }
        shortChartBuffers.set(pid, new DataStreamBuffer<>(60));
    }

    /**
     * Reads the buffer built with 20*1000 for pid. A missing pid or a null list gives a new empty
     * LinkedList instead of an exception.
     */
    public static List<DataStreamChartBean> getChartData(int pid){
        if (chartBuffers != null && chartBuffers.size() > pid) {
            return chartBuffers.get(pid).getSnapshot();
        }
        return new LinkedList<>();
    }

    public static List<DataStreamChartBean> getShortChartData(int pid) {
        if (shortChartBuffers != null && shortChartBuffers.size() > pid) {
            return shortChartBuffers.get(pid).getSnapshot();
        }
        return new LinkedList<>();
    }

    /**
     * A non-numeric value, such as an empty reading, resets all of this pid's buffers instead of
     * storing a point. Any exception is printed and swallowed, so callers never see it.
     */
    public static void recordChartValue(int pid,String chartValue){
        // The first call stores the current time while the value is 0, and later calls leave it
        // unchanged.
        if (JNIConstant.setCountCurrTime == 0){
            JNIConstant.setCountCurrTime = System.currentTimeMillis();
        }

        try {
            DataStreamChartBean readDataView = new DataStreamChartBean();
            if (StringUtils.isNumeric(chartValue)) {
                // Timestamps use the wall clock when the value arrives, not when it was produced.
                readDataView.setCurrTime(System.currentTimeMillis());
                readDataView.setChartValue(chartValue);
                appendChartData(readDataView, pid);
            }else {
                resetChartBuffers(pid);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
