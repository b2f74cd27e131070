/*
 * Keeps a time-ordered, optionally capped queue of chart samples whose timestamps are snapped onto
 * a 200 ms grid by append. getSnapshot hands out a shallow copy of that queue.
 */
package com.syvilio.tabscanap.util;

import com.syvilio.tabscanap.bean.normal.DataStreamChartBean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 存放数据流的返回值
 */
public final class DataStreamBuffer<T extends DataStreamChartBean> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int limit;
    private LinkedList<DataStreamChartBean> queue = new LinkedList<>();

    /**
     * Copy of the latest sample that came less than 200 ms after the last queued one. A newer
     * early sample replaces it.
     */
    private DataStreamChartBean tempBean;

    /**
     * 在创建时指定数据大小上限
     *
     * @param limit 如果为0或负数，则表示没有边界，即无限大
     */
    public DataStreamBuffer(int limit) {
        this.limit = limit;
    }

    /**
     * 返回队列的副本
     *
     * @return 返回队列的副本
     */
    public List<DataStreamChartBean> getSnapshot() {
        // LinkedList.clone copies only the list, so the snapshot shares its sample objects with
        // the buffer.
        return (List<DataStreamChartBean>) queue.clone();
    }

    public void append(DataStreamChartBean e) {

        // The oldest sample is removed before the new one is examined, even if the new one ends up
        // only in tempBean.
        if (this.queue.size() >= limit && limit > 0) {
            this.queue.poll();
        }
        if (queue != null && queue.size() > 0) {
            long span = e.getCurrTime() - queue.getLast().getCurrTime();
            if (span >= 200L) {
                // Example: last sample at 1000 and new one at 1450 give span 450 and gap 2, so the
                // new sample is stored at 1400.
                long gap = span / 200L;
                if (gap > 1 && tempBean != null) {
                    tempBean.setCurrTime(queue.getLast().getCurrTime() + 200L);
                    queue.offer(tempBean);
                    tempBean = null;
                }
                e.setCurrTime(queue.getLast().getCurrTime() + gap * 200L);
                queue.offer(e);
            } else {
                tempBean = e.clone();
            }
        } else if (queue != null) {
            //忽略不足时间基准的数值
            e.setCurrTime((e.getCurrTime() / 100L) * 100L);
            // The first sample is floored to a whole 100 ms, so 1234 becomes 1200, and that time
            // is the base for the grid.
            queue.offer(e);
        }
    }
}
