/*
 * Declares no fields or methods, so instances carry no request data.
 */
package com.zalrivan.sart.ui.mine.bean;

public class PersonalSchoolQuestBean {

}
