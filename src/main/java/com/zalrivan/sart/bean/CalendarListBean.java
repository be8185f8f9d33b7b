/*
 * Models a calendar list result as a tree: a search block, a total count and rows. Each row holds
 * a date value and the chapters grouped under it, and each chapter lists its student tasks. Every
 * level implements Serializable, so the tree can go into an Intent or Bundle as long as the
 * assigned lists are serializable too. No list is created here, so each stays null until set and
 * readers must check before iterating.
 */
package com.zalrivan.sart.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CalendarListBean extends BaseBean implements Serializable {
    private SearchBean search;
    /**
     * Set independently of rows; nothing here keeps it equal to rows.size().
     */
    private int total;
    private List<RowsBean> rows;

    public static class SearchBean implements Serializable {
        private long endDate;
        private long startDate;
        private String teamcustid;
    }

    public SearchBean getSearch() {
        return this.search;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return this.rows;
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's reference
     * show up here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One calendar row: a date value and the chapters grouped under it.
     */
    public static class RowsBean implements Serializable {
        private long chapterDate;
        private List<ChaptersBean> chapters;

        public long getChapterDate() {
            return this.chapterDate;
        }

        public void setChapterDate(long chapterDate) {
            this.chapterDate = chapterDate;
        }

        public List<ChaptersBean> getChapters() {
            return this.chapters;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        /**
         * One chapter entry with its class, course and plan fields. The plan is held both as
         * numbers (planclassday, planclasstime, planclassendtime) and as planTime and week text,
         * and nothing here keeps the two forms consistent.
         */
        public static class ChaptersBean implements Serializable {
            private String chaptername;
            private String classchapterid;
            private String classname;
            private String classstudentid;
            private List<ClassstudenttasksBean> classstudenttasks;
            /**
             * An absent number reads as 0, not null, because the field is a primitive int. The
             * same holds for every numeric field in this class.
             */
            private int number;
            private String planTime;
            private long planclassday;
            private int planclassendtime;
            private int planclasstime;
            private String teamchapterid;
            private String teamcourseid;
            private String teamcoursename;
            private String week;

            public String getClassname() {
                return this.classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public String getClassstudentId() {
                return this.classstudentid;
            }

            public void setClassstudentId(String classstudentid) {
                this.classstudentid = classstudentid;
            }

            public String getTeamcourseid() {
                return this.teamcourseid;
            }

            public void setTeamcourseid(String teamcourseid) {
                this.teamcourseid = teamcourseid;
            }

            public String getClasschapterid() {
                return this.classchapterid;
            }

            public void setClasschapterid(String classchapterid) {
                this.classchapterid = classchapterid;
            }

            public String getChaptername() {
                return this.chaptername;
            }

            public void setChaptername(String chaptername) {
                this.chaptername = chaptername;
            }

            public int getNumber() {
                return this.number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPlanTime() {
                return this.planTime;
            }

            public void setPlanTime(String planTime) {
                this.planTime = planTime;
            }

            public long getPlanclassday() {
                return this.planclassday;
            }

            public void setPlanclassday(long planclassday) {
                this.planclassday = planclassday;
            }

            public int getPlanclassendtime() {
                return this.planclassendtime;
            }

            public void setPlanclassendtime(int planclassendtime) {
                this.planclassendtime = planclassendtime;
            }

            public int getPlanclasstime() {
                return this.planclasstime;
            }

            public void setPlanclasstime(int planclasstime) {
                this.planclasstime = planclasstime;
            }

            public String getTeamchapterid() {
                return this.teamchapterid;
            }

            public void setTeamchapterid(String teamchapterid) {
                this.teamchapterid = teamchapterid;
            }

            public String getTeamcoursename() {
                return this.teamcoursename;
            }

            public void setTeamcoursename(String teamcoursename) {
                this.teamcoursename = teamcoursename;
            }

            public String getWeek() {
                return this.week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public List<ClassstudenttasksBean> getClassstudenttasks() {
                return this.classstudenttasks;
            }

            public void setClassstudenttasks(List<ClassstudenttasksBean> classstudenttasks) {
                this.classstudenttasks = classstudenttasks;
            }

            /**
             * This is a distinct type from ClassCatalogBean.ClassstudenttasksBean despite the
             * shared name and common fields. A task of one kind cannot be passed where the other
             * is expected and must be copied across field by field.
             */
            public static class ClassstudenttasksBean implements Serializable {
                private String classstudenttaskid;
                private String classstudentId;
                private String classchapterid;
                /**
                 * filterType, points, status and tasktype are plain ints, so an absent value reads
                 * as 0 and cannot be told apart from a real 0.
                 */
                private int filterType;
                private int points;
                private int status;
                private int tasktype;

                public String getClassstudenttaskid() {
                    return this.classstudenttaskid;
                }

                public void setClassstudenttaskid(String classstudenttaskid) {
                    this.classstudenttaskid = classstudenttaskid;
                }

                public int getFilterType() {
                    return this.filterType;
                }

                public void setFilterType(int filterType) {
                    this.filterType = filterType;
                }

                public int getPoints() {
                    return this.points;
                }

                public void setPoints(int points) {
                    this.points = points;
                }

                public int getStatus() {
                    return this.status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getTasktype() {
                    return this.tasktype;
                }

                public void setTasktype(int tasktype) {
                    this.tasktype = tasktype;
                }
            }
        }
    }
}
