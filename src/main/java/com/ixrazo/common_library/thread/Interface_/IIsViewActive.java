/*
 * Single callback returning a boolean from isViewActive.
 */
package com.ixrazo.common_library.thread.Interface_;

public interface IIsViewActive {
    boolean isViewActive();
}
