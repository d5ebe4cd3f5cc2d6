// Stand-in for the mediation SDK's listener type.
package mediation;

public interface MediationListener {
}
