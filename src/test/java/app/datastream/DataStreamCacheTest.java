/*
 * Checks how DataStreamCache buffers chart readings per channel, using its static chart,
 * short-chart and record buffers and the JNIConstant flags that control recording and the time
 * counter. All of that state is static and shared, so every test starts from null buffers. The
 * first test feeds readings through recordChartValue with real waits, so the test depends on
 * timing. The second test fills one channel directly with appendChartData to check the short
 * buffer's limit.
 */
package app.datastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilio.tabscanap.bean.normal.DataStreamChartBean;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DataStreamCacheTest {

    /**
     * The same reset runs before and after each test. Each test therefore starts with null buffers
     * whatever ran earlier, and no points carry over to other test classes in the same JVM.
     */
    @Before
    @After
    public void clear() {
        DataStreamCache.chartBuffers = null;
        DataStreamCache.shortChartBuffers = null;
        DataStreamCache.recordBuffers = null;
        JNIConstant.isRecordDataStream = false;
        JNIConstant.setCountCurrTime = 0;
    }

    @Test
    public void numericReadingsAreBufferedOnThe200msGridAndATextReadingRestarts() throws Exception {
        DataStreamCache.recordChartValue(2, "1");
        // The second reading is held back, not dropped. The third call, after the 450 ms sleep,
        // lets it through, so the chart ends with "1", "2", "3" in that order.
        DataStreamCache.recordChartValue(2, "2");   // within 200 ms: held back
        Thread.sleep(450);
        DataStreamCache.recordChartValue(2, "3");

        // The counter starts at the 0 set in clear and must have moved once readings arrive.
        assertTrue(JNIConstant.setCountCurrTime > 0);
        // Channels that got no readings come back as empty lists, not null, since size() is called
        // on them.
        assertEquals(0, DataStreamCache.getChartData(0).size());
        assertEquals(0, DataStreamCache.getChartData(9).size());
        List<DataStreamChartBean> chart = DataStreamCache.getChartData(2);
        assertEquals(3, chart.size());
        assertEquals(3, DataStreamCache.getShortChartData(2).size());
        for (int i = 0; i < chart.size(); i++) {
            assertEquals(String.valueOf(i + 1), chart.get(i).getChartValue());
            if (i > 0) {
                long step = chart.get(i).getCurrTime() - chart.get(i - 1).getCurrTime();
                // A step that is a positive multiple of 200 shows that timestamps sit on a 200 ms
                // grid and no two points share a slot.
                assertTrue(step > 0 && step % 200 == 0);
            }
        }
        // The record buffers exist but stay empty while isRecordDataStream is false.
        assertEquals(0, DataStreamCache.recordBuffers.size());

        JNIConstant.isRecordDataStream = true;
        DataStreamCache.recordChartValue(2, "4");
        assertEquals(1, DataStreamCache.recordBuffers.get(2).getSnapshot().size());

        // A reading that is not a number, such as "--", empties channel 2's chart, short-chart and
        // record buffers instead of being appended.
        DataStreamCache.recordChartValue(2, "--");
        assertEquals(0, DataStreamCache.getChartData(2).size());
        assertEquals(0, DataStreamCache.getShortChartData(2).size());
        assertEquals(0, DataStreamCache.recordBuffers.get(2).getSnapshot().size());
    }

    @Test
    public void theShortBufferKeepsTheLatest60() {
        // Seventy points 200 ms apart: the full chart keeps all 70, and the short buffer keeps the
        // last 60, so its first value is "10" (70 - 60) and its last is "69".
        for (int i = 0; i < 70; i++) {
            DataStreamChartBean point = new DataStreamChartBean();
            point.setCurrTime(i * 200L);
            point.setChartValue(String.valueOf(i));
            DataStreamCache.appendChartData(point, 0);
        }
        assertEquals(70, DataStreamCache.getChartData(0).size());
        List<DataStreamChartBean> recent = new ArrayList<>(DataStreamCache.getShortChartData(0));
        assertEquals(60, recent.size());
        assertEquals("10", recent.get(0).getChartValue());
        assertEquals("69", recent.get(59).getChartValue());
    }
}
