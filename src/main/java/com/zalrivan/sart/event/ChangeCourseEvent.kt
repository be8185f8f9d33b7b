package com.zalrivan.sart.event

/** EventBus event: the chapter picked in ChangeCourseActivity, by its index. */
class ChangeCourseEvent(val index: Int)
