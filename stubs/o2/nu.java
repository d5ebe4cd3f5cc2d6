// Stand-in for the Mobile Ads SDK's mediation adapter creator.
package o2;

public class nu {
}
