package com.lanleno.objModel;

/**
 * 
 * 我的轨迹
 * 
 */
public class MyJourneyObj {

}
