/*
 * Presenter with no members, adding nothing to the base Presenter class.
 */
package com.telderel.artizstudio.ui.present;

import nucleus.presenter.Presenter;

public class Common_WebPresenter extends Presenter {

}
