/*
 * Shows training and about settings instead of general and about ones.
 */
package com.beldanex.findtheorder;

public class PrefTrainingActivity extends PrefGeneralActivity {

    @Override
    protected void addPreferences()
    {
        addTrainingPreferences(false);
        addAboutPreferences(true);
    }
}
