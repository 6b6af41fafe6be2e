package com.bradanix.tool.bean;

/**
 * One test subject card: its type id (1 personality, 2 psychology) and the texts shown for it.
 */
public class TestSubjectBean {
    public int tid = 1;                 // 测试类型
    public String title = "";           // 标题
    public String description = "";     // 描述
    public String subjectNum = "";      // 题目数量
    public String times = "";           // 测试时长

    public int getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubjectNum() {
        return subjectNum;
    }

    public String getTimes() {
        return times;
    }
}
