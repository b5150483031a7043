package com.umeng.Scenes.Home.Ui.Floatings;

/**
 * Has no fields or methods; only its type can be used.
 */
public class LeisureSubjectButtonView {
}
