/*
 * Loaded and failed must be implemented; finished and retry default to doing nothing.
 */
package app.view;

import com.syvilio.tabscanap.bean.net.Question;

import java.util.List;

public interface QuestionView {
    void onQuestionsLoaded(List<Question> questions);

    void onQuestionsFailed();

    default void onQuestionsFinished() {
    }

    default void onRetry() {
    }
}
