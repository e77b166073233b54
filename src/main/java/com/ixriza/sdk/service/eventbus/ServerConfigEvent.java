package com.ixriza.sdk.service.eventbus;

public class ServerConfigEvent {
}
