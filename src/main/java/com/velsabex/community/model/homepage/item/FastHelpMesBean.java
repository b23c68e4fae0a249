package com.velsabex.community.model.homepage.item;

/**
 * 快速救援信息
 */
public class FastHelpMesBean {
}
