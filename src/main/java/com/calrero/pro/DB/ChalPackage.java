package com.calrero.pro.DB;

/**
 * A premium package descriptor: its hash, whether it changed ("yes"/"no") and the link of its
 * tar.gz. The same record as QhdBeanData, under the name the premium screens use.
 */
public class ChalPackage extends QhdBeanData {
}
