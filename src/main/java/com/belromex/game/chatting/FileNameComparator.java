/*
 * Orders files by comparing their absolute paths as plain strings, so files in one directory sort
 * by name, case-sensitively, with "02" before "10".
 */
package com.belromex.game.chatting;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {
  
  final ExpressionManager manager;
  
  FileNameComparator(ExpressionManager manager) {
    this.manager = manager;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareByPath(((File) o1), ((File)o2));
  }

  public int compareByPath(File file1, File file2) {
    return file1.getAbsolutePath().compareTo(file2.getAbsolutePath());
  }

}
