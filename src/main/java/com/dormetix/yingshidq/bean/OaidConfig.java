package com.dormetix.yingshidq.bean;

/**
 * The server's OAID settings (held by OaidConfigResult; no field is read yet).
 */
public class OaidConfig {
}
