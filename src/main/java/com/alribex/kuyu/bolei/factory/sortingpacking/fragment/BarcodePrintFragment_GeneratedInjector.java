package com.alribex.kuyu.bolei.factory.sortingpacking.fragment;

/**
 * Hilt calls this to fill the fragment's injected fields.
 */
public interface BarcodePrintFragment_GeneratedInjector {
  void injectBarcodePrintFragment(BarcodePrintFragment barcodePrintFragment);
}
