package com.eldarix.ai.event;

/**
 * 更新每日问题
 */
public class UpdateDailyQuestionsEvent {
}
