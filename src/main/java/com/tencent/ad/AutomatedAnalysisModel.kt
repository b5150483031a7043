/*
 * Abstract listener base whose hooks do nothing by default: AutomatedEvent returns null,
 * ChangeViewContent ignores its ad type, and CheckAutomatedModel returns 0.
 */
package com.tencent.ad

import com.umeng.Infrastructure.Services.Ads.Auto.IAutomatedAnalysisListener

import java.util.ArrayList

abstract class AutomatedAnalysisModel : IAutomatedAnalysisListener() {

    override fun AutomatedEvent(parameters : ArrayList<Any>) : Any? {
        return null
    }

    override fun ChangeViewContent(adtype: String){

    }

    override fun CheckAutomatedModel(parameters : ArrayList<Any>) : Int {
        return 0;
    }
}
