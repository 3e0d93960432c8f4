/*
 * Declares the main activity, taking all behaviour unchanged from GameActivity.
 */
package com.talmelio.mobile.cardinalquest.google;

import org.velritor.lime.GameActivity;

public class MainActivity extends GameActivity
{
}
