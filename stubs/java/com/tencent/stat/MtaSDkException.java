package com.tencent.stat;

/**
 * Stand-in for the MTA statistics SDK (service not rebuilt; not served): the error
 * StatService.startStatService may declare. The stand-in never throws it.
 */
public class MtaSDkException extends Exception {

    public MtaSDkException(String message) {
        super(message);
    }
}
