/*
 * On every startup event, ignoring its contents, calls initialize on the four tasks held by
 * StartupTasks, in order from first to fourth.
 */
package unnamed;

public final class StartupInitListener implements StartupEventListener {
   public final StartupTasks tasks;

   public StartupInitListener(StartupTasks tasks) {
      this.tasks = tasks;
   }

   @Override
   public final void onStartupEvent(StartupEvent event) {
      StartupTasks tasks = this.tasks;
      ((FirstStartupTask) tasks.firstTask).initialize();
      ((SecondStartupTask) tasks.secondTask).initialize();
      ((ThirdStartupTask) tasks.thirdTask).initialize();
      ((FourthStartupTask) tasks.fourthTask).initialize();
   }
}
