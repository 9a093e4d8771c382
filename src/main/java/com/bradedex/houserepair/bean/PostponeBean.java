/*
 * Holds two int values, acceptance and survey, with plain getters and setters. Neither value is
 * checked, and both read 0 until set.
 */
package com.bradedex.houserepair.bean;

public class PostponeBean {
    private int acceptance;
    private int survey;

    public int getAcceptance() {
        return acceptance;
    }

    public void setAcceptance(int acceptance) {
        this.acceptance = acceptance;
    }

    public int getSurvey() {
        return survey;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }
}
