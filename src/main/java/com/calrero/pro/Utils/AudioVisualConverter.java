/*
 * Has no fields and no behaviour; constructing one has no effect.
 */
package com.calrero.pro.Utils;

/**
 * Made by RadioPlayActivity when its visualizer starts; AudioView draws the FFT data itself.
 */
public class AudioVisualConverter {

    public AudioVisualConverter() {
    }
}
