/*
 * Declares only an empty view interface, with no action interface alongside it.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_AdditionalProductContract {

    interface View extends BaseContract.View {

    }

}
