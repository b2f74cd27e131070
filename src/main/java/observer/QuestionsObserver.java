/*
 * Maps each posted state onto the activity's loadingHelper: 0 shows the content, -1 shows the
 * error, and -2 shows loading and asks QuestionLoader to load again. Any other value changes
 * nothing, and a null state fails on unboxing.
 */
package observer;

import androidx.lifecycle.Observer;

import com.syvilio.tabscanap.activity.obdgopro.ProQuestionActivity;

import app.core.QuestionLoader;

/** The FAQ screen's state: 0 loaded, -1 failed, -2 asked again. */
public final class QuestionsObserver implements Observer<Integer> {
    public final ProQuestionActivity activity;

    public QuestionsObserver(int id, ProQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer state) {
        if (state == 0) {
            activity.loadingHelper.showContent();
        } else if (state == -1) {
            activity.loadingHelper.showError();
        } else if (state == -2) {
            activity.loadingHelper.showLoading();
            QuestionLoader.getInstance().loadQuestions();
        }
    }
}
