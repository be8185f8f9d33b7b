/*
 * Response for the student switch list: extends the shared BaseBean and adds rows, one RowsBean
 * per student, with that student's ids, name, gender, age, team name and header image. The list
 * and its rows are plain data filled by deserialization or setters; nothing here sorts or checks
 * them.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

/**
 * The customer's students, one row each.
 */
public class SwitchStudentsListBean extends BaseBean {

    /**
     * Null when the answer carries no rows, so callers can test it with CheckUtil.isListNotNull
     * before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One student: gender "M"/"F", age in years.
     */
    public static class RowsBean {
        /**
         * Three separate ids kept as Strings; teamcustid and teamid share their names with the
         * fields of PersonalDataQuestBean and PaymentRecordListQuestBean.
         */
        private String custrelationid;
        private String teamcustid;
        private String teamid;
        private String gender;
        /**
         * Age is held as a String, so any arithmetic on it needs parsing first.
         */
        private String age;
        private String custname;
        private String teamname;
        private String headerimg;

        public String getCustrelationid() {
            return custrelationid;
        }

        public void setCustrelationid(String custrelationid) {
            this.custrelationid = custrelationid;
        }

        public String getTeamcustid() {
            return teamcustid;
        }

        public void setTeamcustid(String teamcustid) {
            this.teamcustid = teamcustid;
        }

        public String getTeamid() {
            return teamid;
        }

        public void setTeamid(String teamid) {
            this.teamid = teamid;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public String getTeamname() {
            return teamname;
        }

        public void setTeamname(String teamname) {
            this.teamname = teamname;
        }

        public String getHeaderimg() {
            return headerimg;
        }

        public void setHeaderimg(String headerimg) {
            this.headerimg = headerimg;
        }
    }
}
