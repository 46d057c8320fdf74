/*
 * Supplies the fixed preset AI tasks for the task page in four groups: study, love, work and life.
 * Each entry's fourth string holds a %s placeholder for the user's input, and the trailing
 * integers run 1 to 9 across all groups. The getters hand out new lists, so callers can change
 * what they receive without touching the presets.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;

import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.bean.TaskBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 任务页：按分类提供预设的 AI 任务（taskString 中的 %s 替换为用户输入）
 */
public class TaskViewModel extends BaseViewModel {

    /**
     * Arrays.asList gives fixed-size lists, which is one reason the getters copy them before
     * returning.
     */
    private final List<TaskBean> studyDataList = Arrays.asList(
            new TaskBean("作文助手", "输入题目，生成一篇作文", "请输入作文题目和字数", "请以“%s”为题写一篇作文", 1),
            new TaskBean("英语翻译", "中英文互译", "请输入要翻译的内容", "请把下面的内容翻译成英文（如果是英文则翻译成中文）：%s", 2),
            new TaskBean("知识解答", "解释一个知识点", "请输入想了解的知识点", "请用通俗易懂的语言解释：%s", 3));
    private final List<TaskBean> loveDataList = Arrays.asList(
            new TaskBean("情话生成", "写一段甜蜜的情话", "请输入对方的名字或特点", "请为%s写一段真诚的情话", 4),
            new TaskBean("聊天回复", "帮你回复对方的消息", "请输入对方发来的消息", "对方说：“%s”，请给出三种得体的回复", 5));
    private final List<TaskBean> workDataList = Arrays.asList(
            new TaskBean("周报总结", "根据工作内容写周报", "请输入本周的工作内容", "请根据以下工作内容写一份周报：%s", 6),
            new TaskBean("邮件撰写", "写一封工作邮件", "请输入邮件的主题和要点", "请写一封工作邮件，内容要点：%s", 7));
    private final List<TaskBean> liveDataList = Arrays.asList(
            new TaskBean("菜谱推荐", "根据食材推荐菜谱", "请输入现有的食材", "我有这些食材：%s，请推荐几道菜和做法", 8),
            new TaskBean("旅行规划", "生成旅行计划", "请输入目的地和天数", "请帮我制定旅行计划：%s", 9));

    public TaskViewModel(Application application) {
        super(application);
    }

    /**
     * Concatenates the groups in study, love, work, life order, giving 9 entries in id order 1 to
     * 9.
     */
    public List<TaskBean> getAllDataList() {
        List<TaskBean> all = new ArrayList<>(studyDataList);
        all.addAll(loveDataList);
        all.addAll(workDataList);
        all.addAll(liveDataList);
        return all;
    }

    public List<TaskBean> getStudyDataList() {
        // Returns a fresh ArrayList, so callers can add to or remove from it, which the fixed-size
        // backing list would reject.
        return new ArrayList<>(studyDataList);
    }

    public List<TaskBean> getLoveDataList() {
        return new ArrayList<>(loveDataList);
    }

    public List<TaskBean> getWorkDataList() {
        return new ArrayList<>(workDataList);
    }

    public List<TaskBean> getLiveDataList() {
        return new ArrayList<>(liveDataList);
    }
}
