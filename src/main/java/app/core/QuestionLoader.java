/*
 * Loads the question list for the current locale, sending the locale suffix in upper case and the
 * stored token as authorization. The reply list is filtered in place so only questions whose
 * equipment source is APP remain, then handed to QuestionView listeners. Failures call
 * onQuestionsFailed after the base handling, and finishing calls onQuestionsFinished. getInstance
 * creates the shared loader on first call.
 */
package app.core;

import app.callback.ApiCallback;
import app.request.ApiRequest;
import app.view.QuestionView;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.enumeration.EquipmentSource;
import com.syvilio.tabscanap.bean.net.Question;
import com.syvilio.tabscanap.util.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 问答加载器
 */
public final class QuestionLoader extends BasePresenter<QuestionView> {

    public static QuestionLoader instance;

    public static QuestionLoader getInstance() {
        // Created on the first call and reused afterwards.
        if ( instance == null ) instance = new QuestionLoader();
        return instance;
    }

    public void loadQuestions() {
        HashMap<String, Object> params = new HashMap<>();
        // A suffix such as "en" is sent as "EN".
        params.put("langCode", AppPrefs.getLocaleSuffix().toUpperCase());
        params.put("equimentSource", EquipmentSource.APP);
        ApiRequest q = ProHttpClient.get(
                "api/questions",
                params,
                Question.class,
                new ApiCallback() {

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ArrayList<QuestionView> cs = getListeners();
                        for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onQuestionsFailed();
                    }

                    @Override
                    public void onFinish() {
                        ArrayList<QuestionView> cs = getListeners();
                        for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onQuestionsFinished();
                    }

                    @Override
                    public void onListSuccess(String msg , List arr) {
                        // Removing through the iterator is what allows deletion while looping;
                        // removing from the list inside a for-each loop would throw
                        // ConcurrentModificationException. Sources [APP, X, APP] leave two
                        // questions, and a question with a null source throws.
                        Iterator<Question> ts = arr.iterator();
                        while (ts.hasNext()) {
                            Question t = ts.next();
                            //只保留 APP 来源
                            if ( !t.getEquipmentSource().equals(EquipmentSource.APP.name()) ) {
                                ts.remove();
                            }
                        }
                        ArrayList<QuestionView> cs = getListeners();
                        for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onQuestionsLoaded(arr);
                    }
                }
        );
        // The token must be set before execute, which sends the request.
        q.setAuthorization(AppPrefs.getToken());
        q.execute();
    }
}
