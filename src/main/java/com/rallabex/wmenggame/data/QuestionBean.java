/*
 * Holds a question's content and its answer as two mutable strings, each null until its setter
 * runs.
 */
package com.rallabex.wmenggame.data;

public class QuestionBean {

    private String content;
    private String answer;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, so an unset bean renders as
        // QuestionBean{content='null', answer='null'}.
        return "QuestionBean{" +
                "content='" + content + '\'' +
                ", answer='" + answer + '\'' +
                '}';
    }
}
