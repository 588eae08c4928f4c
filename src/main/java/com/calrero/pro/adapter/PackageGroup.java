package com.calrero.pro.adapter;

import java.util.List;

public class PackageGroup {
    public String title;
    public List<com.calrero.pro.DB.Package> packages;

    public PackageGroup(String title, List<com.calrero.pro.DB.Package> packages) {
        this.title = title;
        this.packages = packages;
    }
}
