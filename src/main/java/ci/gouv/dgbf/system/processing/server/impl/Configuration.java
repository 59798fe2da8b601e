/*
 * Binds the settings under the dgbf.system.processing prefix into typed groups: one group per
 * processing operation, plus one for creating an execution. Each operation group supplies two
 * values. The identifier is passed by ProcessingBusiness to Audit.instantiate as the audit's
 * functionality. The message is used for log lines and response text. Every value has a default,
 * so the service starts with nothing configured, and setting one property overrides only that
 * value.
 */
package ci.gouv.dgbf.system.processing.server.impl;

import io.quarkus.runtime.annotations.StaticInitSafe;
import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@StaticInitSafe
@ConfigMapping(prefix = "dgbf.system.processing")
public interface Configuration {

    Processing processing();
    ProcessingExecution processingExecution();

    /**
     * Keys follow SmallRye's default kebab-case naming, so the start message is read from
     * dgbf.system.processing.processing.start.message.
     */
    interface Processing {

        Creation creation();
        Start start();
        Stop stop();
        Cancel cancel();
        Terminate terminate();
        Deletion deletion();
        GetByIdentifier getByIdentifier();

        interface Creation {

            @WithDefault("CREATION_TRAITEMENT")
            String identifier();

            @WithDefault("Le traitement a été créé")
            String message();

        }

        interface Start {

            @WithDefault("DEMARRAGE_TRAITEMENT")
            String identifier();

            @WithDefault("Le traitement a été démarré")
            String message();

        }

        interface Stop {

            @WithDefault("ARRET_TRAITEMENT")
            String identifier();

            @WithDefault("Le traitement a été arrêté")
            String message();

        }

        interface Cancel {

            @WithDefault("ANNULATION_TRAITEMENT")
            String identifier();

            @WithDefault("Le traitement a été annulé")
            String message();

        }

        interface Terminate {

            @WithDefault("TERMINAISON_TRAITEMENT")
            String identifier();

            @WithDefault("Le traitement a été terminé")
            String message();

        }

        interface Deletion {

            @WithDefault("SUPPRESSION_TRAITEMENT")
            String identifier();

            @WithDefault("Le traitement a été supprimé")
            String message();

        }

        interface GetByIdentifier {

            @WithDefault("OBTENTION_PAR_IDENTIFIANT_TRAITEMENT")
            String identifier();

            @WithDefault("Le traitement a été obtenu par identifiant")
            String message();

        }

    }

    /**
     * Read from dgbf.system.processing.processing-execution; okMessage sits beside the create
     * group rather than inside it.
     */
    interface ProcessingExecution {

        @WithDefault("OK")
        String okMessage();

        Create create();

        interface Create {

            @WithDefault("CREATION_EXECUTION_TRAITEMENT")
            String identifier();

            @WithDefault("L'exécution du traitement a été créé")
            String message();

        }

    }

}
