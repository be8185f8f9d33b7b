package com.zalrivan.sart.ui.mine.bean;

import java.util.List;

/**
 * One school stage (gradeOne) with its grades; a grade is picked by shortnamecn and sent as
 * domaincode.
 */
public class PersonalSchoolBean {

    private String gradeOne;
    /**
     * Null when the answer has no grades; check with CheckUtil.isListNotNull before iterating.
     */
    private List<GradesBean> grades;

    public String getGradeOne() {
        return gradeOne;
    }

    public void setGradeOne(String gradeOne) {
        this.gradeOne = gradeOne;
    }

    public List<GradesBean> getGrades() {
        return grades;
    }

    public void setGrades(List<GradesBean> grades) {
        this.grades = grades;
    }

    /**
     * One grade of the stage.
     */
    public static class GradesBean {
        /**
         * Text shown in the picker.
         */
        private String shortnamecn;
        /**
         * Value sent as PersonalDataQuestBean.grade.
         */
        private String domaincode;

        public String getShortnamecn() {
            return shortnamecn;
        }

        public void setShortnamecn(String shortnamecn) {
            this.shortnamecn = shortnamecn;
        }

        public String getDomaincode() {
            return domaincode;
        }

        public void setDomaincode(String domaincode) {
            this.domaincode = domaincode;
        }
    }
}
