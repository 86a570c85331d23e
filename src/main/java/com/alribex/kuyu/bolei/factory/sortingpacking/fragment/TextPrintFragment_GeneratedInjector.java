package com.alribex.kuyu.bolei.factory.sortingpacking.fragment;

/**
 * Hilt calls this to fill the fragment's injected fields.
 */
public interface TextPrintFragment_GeneratedInjector {
  void injectTextPrintFragment(TextPrintFragment textPrintFragment);
}
