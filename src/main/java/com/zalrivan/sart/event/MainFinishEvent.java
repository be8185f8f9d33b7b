package com.zalrivan.sart.event;

/** EventBus event without data. */
public class MainFinishEvent {
}
