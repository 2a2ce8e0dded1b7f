package com.telderel.artizstudio.model.event;

/**
 * 使幸福事件
 */
public class MakeHappinessSuccess {
}
