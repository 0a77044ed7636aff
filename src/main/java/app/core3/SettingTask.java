/*
 * Records a setting flag into a signal message. It first marks the value as 3, then calls the
 * reflected static method with the helper's context. It stores 2 if the method returns true and 1
 * if false, and timing is logged under event code 49.
 */
package app.core3;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SettingTask extends ReflectiveTask {
    public SettingTask(ReflectionHelper loader, SignalMessageBuilder handler, int flag) {
        super(loader, "", "", handler, flag, 49);
    }

    @Override
    public final void invoke() throws IllegalAccessException, InvocationTargetException {
        MessageBuilderBase builder = this.logger;
        // needsCopy is cleared after copyOnWrite, so later writes in this call go straight to the
        // builder's instance.
        if (builder.needsCopy) {
            builder.copyOnWrite();
            builder.needsCopy = false;
        }
        SignalMessage adTemplateParams = (SignalMessage) builder.instance;
        SignalMessage.setSettingValue(adTemplateParams, 3);
        int adStatus;
        try {
            Method method = this.method;
            boolean isAllowed = (Boolean) method.invoke(null, reflector.context);
            MessageBuilderBase builder1 = this.logger;
            adStatus = isAllowed ? 2 : 1;
            if (builder1.needsCopy) {
                builder1.copyOnWrite();
                builder1.needsCopy = false;
            }
            SignalMessage.setSettingValue((SignalMessage) builder1.instance, adStatus);
        } catch (InvocationTargetException caught) {
            Object err = caught.getTargetException();
            // A missing setting leaves the value at 3. Any other target exception is rethrown to
            // ReflectiveTask.execute, which discards it.
            if (!(err instanceof Settings.SettingNotFoundException)) {
                throw caught;
            }
        }
    }
}
