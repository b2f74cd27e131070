/*
 * One FAQ question with its display source, type code, type name, question and solution, all as
 * Strings. equipmentSource and questionType are text while EquipmentSource and QuestionType are
 * enums, so matching needs a name comparison. For example,
 * EquipmentSource.APP.name().equals(equipmentSource) is false for a null source. The last four
 * fields line up, in order, with FAQGroupBean's constructor.
 */
package com.syvilio.tabscanap.bean.net;

public class Question {

    private String equipmentSource;
    private String questionType;
    private String questionTypeName;
    private String question;
    private String solution;

    public String getEquipmentSource() {
        return equipmentSource;
    }

    public void setEquipmentSource(String equipmentSource) {
        this.equipmentSource = equipmentSource;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
