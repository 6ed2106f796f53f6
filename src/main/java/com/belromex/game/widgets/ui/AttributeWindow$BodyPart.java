package com.belromex.game.widgets.ui;

/**
 * Ordinal is the slot index in AttributeWindow's per-slot arrays, so keep this order.
 */
public enum AttributeWindow$BodyPart {
	HEAD,//头盔

	NECK,//项链

	BODY,//衣服

	WAIST,//腰带

	HAND,//武器

	WRIST_LEFT, //左护腕

	WRIST_RIGHT, //右护腕

	FINGER_LEFT, //左戒指

	FINGER_RIGHT, //右戒指

	FEET,//鞋子

	WING,//翅膀

	HONOR,//荣誉

	SHOULDER;//护肩
}
