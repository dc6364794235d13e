package com.hb.gaokao.ui.adapter;

/**
 * Declared by SwitchProfessionFragment as a field that is never assigned or used.
 */
public class ProfessionAllAdapter {
}
