/*
 * Describes a task by name, tips, an optional questionString, a taskString and an int id. It
 * implements Serializable, so instances can go through Java serialization whole.
 */
package com.eldarix.ai.ui.adapter.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {
    private String name,tips,questionString,taskString;
    private int id;

    /**
     * The argument order differs from the five-argument form. Here the third String becomes
     * taskString and questionString stays null. For example, TaskBean("a", "b", "c", 1) has
     * taskString "c" and no question.
     */
    public TaskBean(String name, String tips, String taskString,int id) {
        this.name = name;
        this.tips = tips;
        this.taskString = taskString;
        this.id = id;
    }

    public TaskBean(String name, String tips, String questionString, String taskString, int id) {
        this.name = name;
        this.tips = tips;
        this.questionString = questionString;
        this.taskString = taskString;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestionString() {
        return questionString;
    }

    public String getTaskString() {
        return taskString;
    }

    public String getTips() {
        return tips;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionString(String questionString) {
        this.questionString = questionString;
    }

    public void setTaskString(String taskString) {
        this.taskString = taskString;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
