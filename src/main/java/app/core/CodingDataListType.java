package app.core;

import com.alibaba.fastjson2.TypeReference;
import com.syvilio.tabscanap.bean.net.Result;
import com.syvilio.tabscanap.database.CodingData;

import java.util.List;

/**
 * Generic type reference for coding data list response.
 */
public final class CodingDataListType extends TypeReference<Result<List<CodingData>>> {
}
